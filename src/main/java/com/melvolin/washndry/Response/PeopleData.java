package com.melvolin.washndry.Response;

/**
 * Gson model of one entry of the people list in ResponceLogin and ResponcePeople. Nothing in the
 * app reads an entry's fields, so none are mapped.
 */
public class PeopleData {
}
