/*
 * Wraps a list of GuestDocumentSubPOJO under a data field. The list starts empty, so getData
 * returns a non-null list until setData replaces it.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import java.util.ArrayList;
import java.util.List;

public class GuestDocumentMainPOJO {

    private List<GuestDocumentSubPOJO> data = new ArrayList<GuestDocumentSubPOJO>();

    /**
     * @return The data
     */
    public List<GuestDocumentSubPOJO> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(List<GuestDocumentSubPOJO> data) {
        this.data = data;
    }


}
