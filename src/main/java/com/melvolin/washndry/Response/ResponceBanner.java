/*
 * Banner list response: ResponceCommon fields plus a "banners" list whose entries each wrap one
 * BannerData under "Banner".
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceBanner   extends ResponceCommon
{

    @SerializedName("banners")
    private List<Banner> responcedetails;

    public List<Banner> getResponcedetails() {
        return responcedetails;
    }



    public class Banner {
        @SerializedName("Banner")
        private BannerData banner;


        public BannerData getBanner() {
            return banner;
        }


    }
}
