/*
 * Gson-mapped record with six String fields, each with a getter and setter, so it can be filled
 * from JSON or by hand. Most annotations bind a field to a key with a different name: moviecover
 * reads "user-name", moviename reads "company-id", moviestar reads "first-name" and ratings reads
 * "last-name".
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class MovieData {

    @SerializedName("user-name")
    private String moviecover;
    /**
     * Only moviepicture and instreted read keys matching their own names. Match payloads by the
     * annotation key, not by the getter name.
     */
    @SerializedName("moviepicture")
    private String moviepicture;
    @SerializedName("company-id")
    private String moviename;
    @SerializedName("first-name")
    private String moviestar;
    @SerializedName("last-name")
    private String ratings;
    @SerializedName("instreted")
    private String instreted;


    public String getMoviecover() {
        return moviecover;
    }

    public void setMoviecover(String moviecover) {
        this.moviecover = moviecover;
    }

    public String getMoviepicture() {
        return moviepicture;
    }

    public void setMoviepicture(String moviepicture) {
        this.moviepicture = moviepicture;
    }

    public String getMoviename() {
        return moviename;
    }

    public void setMoviename(String moviename) {
        this.moviename = moviename;
    }

    public String getMoviestar() {
        return moviestar;
    }

    public void setMoviestar(String moviestar) {
        this.moviestar = moviestar;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getInstreted() {
        return instreted;
    }

    public void setInstreted(String instreted) {
        this.instreted = instreted;
    }


}
