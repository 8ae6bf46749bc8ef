/*
 * Holds one passenger record as a bean of twenty String fields with getters, setters and a shallow
 * clone; DaoSession registers a PassengerDao for this class. No field is parsed, checked or
 * derived from another, so every value stays exactly as the caller set it.
 */
package com.melverex.professional.greendao;

import java.io.Serializable;

/**
 * 联系人
 */
public class Passenger implements Serializable,Cloneable{

    /**
     * Every field is a String, so an absent value is just null and the whole object is
     * Serializable without extra handling.
     */
    private String code;
    private String passenger_name;
    private String sex_code;
    private String born_date;
    private String country_code;
    private String passenger_id_type_code;
    private String passenger_id_type_name;
    private String passenger_id_no;
    private String passenger_type;
    private String passenger_flag;
    private String passenger_type_name;
    private String mobile_no;
    private String phone_no;
    private String email;
    private String address;
    private String postalcode;
    private String first_letter;
    /**
     * recordCount and total_times are text too; any arithmetic on them needs the caller to parse
     * them, and Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private String recordCount;
    private String total_times;
    private String index_id;


    /**
     * Leaves all twenty fields null.
     */
    public Passenger(){

    }

    /**
     * Sets only passenger_id_no; the other nineteen fields stay null.
     */
    public Passenger(String passenger_id_no){
        this.passenger_id_no=passenger_id_no;
    }

    /**
     * Arguments are assigned by position in the order of the field declarations, so two String
     * arguments swapped at a call site still compile but land in the wrong fields.
     */
    public Passenger(String code, String passenger_name, String sex_code, String born_date, String country_code, String passenger_id_type_code, String passenger_id_type_name, String passenger_id_no, String passenger_type, String passenger_flag, String passenger_type_name, String mobile_no, String phone_no, String email, String address, String postalcode, String first_letter, String recordCount, String total_times, String index_id) {
        this.code = code;
        this.passenger_name = passenger_name;
        this.sex_code = sex_code;
        this.born_date = born_date;
        this.country_code = country_code;
        this.passenger_id_type_code = passenger_id_type_code;
        this.passenger_id_type_name = passenger_id_type_name;
        this.passenger_id_no = passenger_id_no;
        this.passenger_type = passenger_type;
        this.passenger_flag = passenger_flag;
        this.passenger_type_name = passenger_type_name;
        this.mobile_no = mobile_no;
        this.phone_no = phone_no;
        this.email = email;
        this.address = address;
        this.postalcode = postalcode;
        this.first_letter = first_letter;
        this.recordCount = recordCount;
        this.total_times = total_times;
        this.index_id = index_id;
    }

    /**
     * super.clone makes a field-by-field shallow copy; since each field is an immutable String,
     * changing a field on the copy through a setter never affects the original, and callers cast
     * the Object result back to Passenger.
     */
    @Override
    public Object clone() {
        Passenger pas = null;
        try{
            // The class implements Cloneable, so Object.clone copies the instance here instead of
            // throwing.
            pas = (Passenger)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pas;
    }

    /**
     * Accessors return the stored reference as is, with no null checks, trimming or format checks.
     */
    public String getAddress() {
        return address;
    }

    public String getBorn_date() {
        return born_date;
    }

    public String getCode() {
        return code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public String getIndex_id() {
        return index_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getPassenger_flag() {
        return passenger_flag;
    }

    public String getPassenger_id_no() {
        return passenger_id_no;
    }

    public String getPassenger_id_type_code() {
        return passenger_id_type_code;
    }

    public String getPassenger_id_type_name() {
        return passenger_id_type_name;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public String getPassenger_type() {
        return passenger_type;
    }

    public String getPassenger_type_name() {
        return passenger_type_name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public String getSex_code() {
        return sex_code;
    }

    public String getTotal_times() {
        return total_times;
    }

    /**
     * Setters replace the field outright; passing null clears it.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBorn_date(String born_date) {
        this.born_date = born_date;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setIndex_id(String index_id) {
        this.index_id = index_id;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setPassenger_flag(String passenger_flag) {
        this.passenger_flag = passenger_flag;
    }

    public void setPassenger_id_no(String passenger_id_no) {
        this.passenger_id_no = passenger_id_no;
    }

    public void setPassenger_id_type_code(String passenger_id_type_code) {
        this.passenger_id_type_code = passenger_id_type_code;
    }

    public void setPassenger_id_type_name(String passenger_id_type_name) {
        this.passenger_id_type_name = passenger_id_type_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public void setPassenger_type(String passenger_type) {
        this.passenger_type = passenger_type;
    }

    public void setPassenger_type_name(String passenger_type_name) {
        this.passenger_type_name = passenger_type_name;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public void setSex_code(String sex_code) {
        this.sex_code = sex_code;
    }

    public void setTotal_times(String total_times) {
        this.total_times = total_times;
    }
}
