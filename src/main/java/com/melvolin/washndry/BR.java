/*
 * Binding ids; _all is 0, matching index 0 of the mapper's name table.
 */
package com.melvolin.washndry;

public class BR {
  public static final int _all = 0;
}
