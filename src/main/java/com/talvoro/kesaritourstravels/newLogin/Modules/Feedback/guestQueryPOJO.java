/*
 * A plain holder of one category name, read with getName and replaced with setName.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Feedback;

/**
 * One feedback category, shown as a selectable chip by GuestQueryListRecyclerAdapter and
 * GuestQueryAdapter.
 */
public class guestQueryPOJO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
