/*
 * Gson fills the three fields from the matching JSON keys; when a key is missing, status stays
 * false and title and link stay null.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import com.google.gson.annotations.SerializedName;

/**
 * One document category of a guest: its title, an optional link and whether it is done.
 */
public class DocumentCategoryItem {

	@SerializedName("title")
	private String title;

	@SerializedName("link")
	private String link;

	@SerializedName("status")
	private boolean status;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public boolean isStatus() {
		return status;
	}
}
