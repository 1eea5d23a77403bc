/*
 * Plain mutable record for one filter entry: names, codes, text fields and price, date and day
 * ranges, all kept as strings except count and position. Some accessors do not read the field
 * their name suggests, so values must be read back through the matching pairs noted below.
 */
package com.talvoro.kesaritourstravels.e;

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
    /**
     * count and position start at 0, and the string fields at null, until their setters run.
     */
    int count;
    int position;
    /**
     * Ranges are stored as raw strings; nothing here parses them or checks that a from value is
     * below its to value.
     */
    String priceValue, days, city, fromPrice, toPrice, fromDate, toDate, month, fromDays, toDays;

    /**
     * Returns type, the value set through setType, not destination.
     */
    public String getDestination() {
        return type;
    }


    /**
     * The label is the text FilterAdapter puts on each button.
     */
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
     * Returns destination, so a value passed to setDestination is read back here.
     */
    public String getSource() {
        return destination;
    }


    public String getSummary() {
        return summary;
    }

    /**
     * Returns source, the field written by setSource.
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

    /**
     * Its value comes back from both getType and getDestination.
     */
    public void setType(String type) {
        this.type = type;
    }



    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Read back only through getSource; getDestination does not return it.
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Writes source, which getSource2 returns; getSource returns destination instead.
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

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFromPrice() {
        return fromPrice;
    }

    public void setFromPrice(String fromPrice) {
        this.fromPrice = fromPrice;
    }

    public String getToPrice() {
        return toPrice;
    }

    public void setToPrice(String toPrice) {
        this.toPrice = toPrice;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getFromDays() {
        return fromDays;
    }

    public void setFromDays(String fromDays) {
        this.fromDays = fromDays;
    }

    public String getToDays() {
        return toDays;
    }

    public void setToDays(String toDays) {
        this.toDays = toDays;
    }
}
