/*
 * Gson model of a titled group of tours; tourcodes becomes the TourItem list that TourAdapter
 * shows, and LandingPageProductsActivity builds this JSON shape itself.
 */
package com.talvoro.kesaritourstravels.LandingPage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourGroup {

	@SerializedName("image")
	private String image;

	@SerializedName("tourcodes")
	private List<TourItem> tourcodes;

	@SerializedName("title")
	private String title;

	public String getTitle(){
		return title;
	}

	public List<TourItem> getTourcodes(){
		return tourcodes;
	}

	@Override
 	public String toString(){
		return 
			"ToursItem{" + 
			"image = '" + image + '\'' + 
			",tourcodes = '" + tourcodes + '\'' + 
			",title = '" + title + '\'' + 
			"}";
		}
}
