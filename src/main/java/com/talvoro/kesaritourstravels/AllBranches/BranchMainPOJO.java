/*
 * Wraps a list of branch records; data starts as an empty ArrayList, but setData may replace it
 * with null.
 */
package com.talvoro.kesaritourstravels.AllBranches;

import java.util.ArrayList;
import java.util.List;

public class BranchMainPOJO
{
    private List<BranchSubPOJO> data = new ArrayList<>();

    public List<BranchSubPOJO> getData()
    {
        return data;
    }

    public void setData(List<BranchSubPOJO> data)
    {
        this.data = data;
    }
}
