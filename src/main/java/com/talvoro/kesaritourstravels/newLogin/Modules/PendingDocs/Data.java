/*
 * Gson-mapped data part of the pending-documents reply. Each field is filled from the JSON key
 * named in its @SerializedName annotation, and PendingDocsActivity reads documentCategory to build
 * its list.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	/**
	 * When a key is absent from the JSON, the int fields keep 0 and the object fields keep null,
	 * because Gson leaves unmatched fields at their defaults.
	 */
	@SerializedName("F_FORM")
	private int fFORM;

	@SerializedName("documentCategory")
	private List<DocumentCategoryItem> documentCategory;

	@SerializedName("F_TCD")
	private String fTCD;

	@SerializedName("F_TNO")
	private int fTNO;

	@SerializedName("_id")
	private String id;

	@SerializedName("F_BKDT")
	private String fBKDT;

	public int getFFORM(){
		return fFORM;
	}

	public List<DocumentCategoryItem> getDocumentCategory(){
		return documentCategory;
	}

	public String getFTCD(){
		return fTCD;
	}

	public int getFTNO(){
		return fTNO;
	}

	public String getId(){
		return id;
	}

	public String getFBKDT(){
		return fBKDT;
	}

	@Override
 	public String toString(){
		// Labels use the JSON key names with a lowercased first letter rather than the field
		// names.
		return 
			"Data{" + 
			"f_FORM = '" + fFORM + '\'' + 
			",documentCategory = '" + documentCategory + '\'' + 
			",f_TCD = '" + fTCD + '\'' + 
			",f_TNO = '" + fTNO + '\'' + 
			",_id = '" + id + '\'' + 
			",f_BKDT = '" + fBKDT + '\'' + 
			"}";
		}

	public void setDocumentCategory(List<DocumentCategoryItem> documentCategory) {
		this.documentCategory = documentCategory;
	}

	public void setFFORM(int fFORM) {
		this.fFORM = fFORM;
	}

	public void setFTCD(String fTCD) {
		this.fTCD = fTCD;
	}

	public void setFTNO(int fTNO) {
		this.fTNO = fTNO;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFBKDT(String fBKDT) {
		this.fBKDT = fBKDT;
	}
}
