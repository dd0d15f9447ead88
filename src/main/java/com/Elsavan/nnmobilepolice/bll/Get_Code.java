/*
 * Static lookups that turn a vehicle type code into a display name or a short string, and turn a
 * display name back into its code.
 */
package com.Elsavan.nnmobilepolice.bll;

public class Get_Code {
	
	public static String getShopCodeByShopName(String shopName){
		String shopCode = "shopCode";
		
		return shopCode;
	}
	
	/**
	 * Codes "1" to "4" map to the four names; any other code is returned unchanged, and a null
	 * argument throws NullPointerException.
	 */
	public static String getCarNameByCarType(String car_type){
		String result="";
		if(car_type.equals("1")){
			result = "摩托车";
		}else if(car_type.equals("2")){
			result = "电动车";
		}else if(car_type.equals("3")){
			result = "汽车";
		}else if(car_type.equals("4")){
			result = "自行车";
		}else{
			result=car_type;
		}
		return result;
	}
	
	/**
	 * Codes "11" to "14" give the same strings as "1" to "4"; any other code gives an empty
	 * string.
	 */
	public static String getxml(String car_type){
		String result="";
		if(car_type.equals("1")){
			result = "mtc";
		}else if(car_type.equals("2")){
			result = "ddc";
		}else if(car_type.equals("3")){
			result = "qc";
		}else if(car_type.equals("4")){
			result = "zxc";
		}else if(car_type.equals("11")){
			result = "mtc";
		}else if(car_type.equals("12")){
			result = "ddc";
		}else if(car_type.equals("13")){
			result = "qc";
		}else if(car_type.equals("14")){
			result = "zxc";
		}
		return result;
	}
   
	/**
	 * The inverse of getCarNameByCarType: unknown names pass through as they are.
	 */
	public static String getCarTypeByCarName(String car_type){
		String result="";
		if(car_type.equals("摩托车")){
			result = "1";
		}else if(car_type.equals("电动车")){
			result = "2";
		}else if(car_type.equals("汽车")){
			result = "3";
		}else if(car_type.equals("自行车")){
			result = "4";
		}else{
			result=car_type;
		}
		return result;
	}
	
	public static String getPoliceCodeByPoliceName(String PoliceName){
		String PoliceCode = "派出所编号";
		
		return PoliceCode;
	}
}
