/*
 * Gson fills data from the "data" key; getData returns null when the reply lacks it.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the guest document history reply: its "data" object.
 */
public class PendingDocsMainPOJO {

	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}
}
