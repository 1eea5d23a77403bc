/*
 * Gson model of a landing page: titles, description, image list, slug, publish and active flags,
 * creator, creation time and a list of TourGroup entries. Only description, images, landing-page
 * title and tours have getters. The other fields are filled by Gson and read only by toString.
 */
package com.talvoro.kesaritourstravels.LandingPage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LandingPageMain {

	@SerializedName("image")
	private List<String> image;

	@SerializedName("landingPageTitle")
	private String landingPageTitle;

	/**
	 * The "__v" key is read as a string and printed back under that JSON name.
	 */
	@SerializedName("__v")
	private String version;

	@SerializedName("description")
	private String description;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("_id")
	private String documentId;

	@SerializedName("title")
	private String title;

	@SerializedName("isReadyToPublishOnWeb")
	private boolean readyToPublish;

	@SerializedName("isActive")
	private boolean active;

	@SerializedName("created_by")
	private String createdBy;

	@SerializedName("tours")
	private List<TourGroup> tours;

	@SerializedName("slug")
	private String slug;

	public String getDescription(){
		return description;
	}

	public List<String> getImages(){
		return image;
	}

	public String getLandingPageTitle(){
		return landingPageTitle;
	}

	public List<TourGroup> getTours(){
		return tours;
	}

	/**
	 * Prints every field under its JSON key, with LandingPageMainPojo as the label.
	 */
	@Override
 	public String toString(){
		return 
			"LandingPageMainPojo{" + 
			"image = '" + image + '\'' + ",landingPageTitle = '" + landingPageTitle + '\'' +
			",__v = '" + version + '\'' +
			",description = '" + description + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",_id = '" + documentId + '\'' +
			",title = '" + title + '\'' + 
			",isReadyToPublishOnWeb = '" + readyToPublish + '\'' +
			",isActive = '" + active+ '\'' + 
			",created_by = '" + createdBy+ '\'' +
			",tours = '" + tours + '\'' +
			",slug = '" + slug + '\'' + 
			"}";
		}
}
