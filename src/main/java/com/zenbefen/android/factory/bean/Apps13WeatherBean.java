/*
 * Carries the weather as strings, temperatures and humidity included, with the icon as an
 * IndexPicBean; the class computes nothing.
 */
package com.zenbefen.android.factory.bean;

/**
 * The weather shown in the service hall's header.
 */
public class Apps13WeatherBean {
    private String areaCurrent;
    /**
     * Temperatures are strings, so comparing or subtracting them needs parsing first:
     * Integer.parseInt("28") gives 28, while null or "28℃" throws NumberFormatException.
     */
    private String tmpMax;
    private String tmpMin;
    private String tmpCurrent;
    private String humidity;
    private String weatherStatus;
    /**
     * The only field that is not a string; null until set, so check it before reading its picture.
     */
    private IndexPicBean weatherIcon;
    /**
     * Stored as given, like humidity and weatherStatus; no scale is applied here.
     */
    private String ultraviolet;

    public String getAreaCurrent() {
        return areaCurrent;
    }

    public void setAreaCurrent(String areaCurrent) {
        this.areaCurrent = areaCurrent;
    }

    public String getTmpMax() {
        return tmpMax;
    }

    public void setTmpMax(String tmpMax) {
        this.tmpMax = tmpMax;
    }

    public String getTmpMin() {
        return tmpMin;
    }

    public void setTmpMin(String tmpMin) {
        this.tmpMin = tmpMin;
    }

    public String getTmpCurrent() {
        return tmpCurrent;
    }

    public void setTmpCurrent(String tmpCurrent) {
        this.tmpCurrent = tmpCurrent;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWeatherStatus() {
        return weatherStatus;
    }

    public void setWeatherStatus(String weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public IndexPicBean getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(IndexPicBean weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getUltraviolet() {
        return ultraviolet;
    }

    public void setUltraviolet(String ultraviolet) {
        this.ultraviolet = ultraviolet;
    }
}
