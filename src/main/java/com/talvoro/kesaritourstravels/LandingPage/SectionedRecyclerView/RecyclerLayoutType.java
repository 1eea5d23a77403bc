/*
 * Chooses how SectionAdapter lays out each section's inner tour list.
 */
package com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView;

public enum RecyclerLayoutType 
{
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID,
}
