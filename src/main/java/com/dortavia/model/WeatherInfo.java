/*
 * Holds one weather reading as five strings and an integer PM2.5 value, set and read through plain
 * accessors; toString joins them into one line for storage.
 */
package com.dortavia.model;

/**
 * One weather reading; toString() gives the six fields comma-separated in the order
 * DataFetcher.loadCachedWeather reads them back.
 */
public class WeatherInfo {
	
	private String weatherCode, weatherText, cityAndTemperature, wind, updateTime;
	
	/**
	 * Stays 0 until setPm25 is called, so an unset reading prints as 0 rather than being left out.
	 */
	private int pm25;

	public String getWeatherCode() {
		return weatherCode;
	}

	public void setWeatherCode(String weatherCode) {
		this.weatherCode = weatherCode;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}

	public String getCityAndTemperature() {
		return cityAndTemperature;
	}

	public void setCityAndTemperature(String cityAndTemperature) {
		this.cityAndTemperature = cityAndTemperature;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public int getPm25() {
		return pm25;
	}

	public void setPm25(int pm25) {
		this.pm25 = pm25;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Unset string fields print as "null", and a comma inside any field adds an extra
		// separator to the line.
		return weatherCode + "," + weatherText + "," + cityAndTemperature + "," + wind + "," + pm25 + "," + updateTime;
	}
}
