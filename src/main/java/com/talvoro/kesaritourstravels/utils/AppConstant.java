/*
 * Integer view-type codes that RowViewHolder compares against to choose which row's views to look
 * up.
 */
package com.talvoro.kesaritourstravels.utils;

public class AppConstant {
    public static final int FIRST_ROW = 0;
    public static final int OTHER_ROW = 1;
}
