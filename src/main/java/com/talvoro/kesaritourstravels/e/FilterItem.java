package com.talvoro.kesaritourstravels.e;

/**
 * Plain holder for filter data; count defaults to 0 and the strings to null.
 */
public class FilterItem {
    String name;
    String code;
    String category;
    String image;
    String duration;
    String theme;
    String amount;
    String source;
    String type;
    String summary;
    String destination;
    String label;
    int count;

    /**
     * Returns the value set by setType, not by setDestination.
     */
    public String getDestination() {
        return type;
    }


    public String getLabel() {
        return label;
    }


    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the value set by setDestination.
     */
    public String getSource() {
        return destination;
    }


    public String getSummary() {
        return summary;
    }

    /**
     * Returns the value set by setSource.
     */
    public String getSource2() {
        return source;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTheme() {
        return theme;
    }

    public String getCategory() {
        return category;
    }

    public void setType(String type) {
        this.type = type;
    }



    public void setLabel(String label) {
        this.label = label;
    }


    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Writes the field that getSource2 reads, not the one getSource reads.
     */
    public void setSource(String source2) {
        this.source = source2;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
