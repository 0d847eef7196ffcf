/*
 * Gson-mapped record of one birthday entry: user id, full name, date text, picture URL, email,
 * employee ID, whether a wish was already sent, and a year count. It does no parsing of its own.
 * Every field starts with a default, and that default stays in place when the JSON lacks that key.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Birthdays implements Serializable {

    @SerializedName("id")
    private String userId = "";

    @SerializedName("full_name")
    private String empName = "";

    /**
     * The date is kept as display text rather than as a date type, so nothing here parses or
     * validates it.
     */
    @SerializedName("date")
    private String empBirthDate = "September 30";

    @SerializedName("pic_url")
    private String empIcon = "";


    @SerializedName("email")
    private String empEmail = "";

    @SerializedName("employeeID")
    private String empEmpId = "";

    @SerializedName("is_wished")
    private boolean isWished = false;

    @SerializedName("year")
    private Integer completedYears = 0;


    public String getEmpUserId() {
        return userId;
    }

    public String getEmpBirthDate() {
        return empBirthDate;
    }

    public String getEmpIcon() {
        return empIcon;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpBirthDate(String empBirthDate) {
        this.empBirthDate = empBirthDate;
    }

    public void setEmpIcon(String empIcon) {
        this.empIcon = empIcon;
    }

    /**
     * Writes the 'id'-mapped userId, not empEmpId; empEmpId holds the 'employeeID' value and has
     * its own setter.
     */
    public void setEmpId(String empId) {
        this.userId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public void setEmpEmail(String empEmail) {
        this.empEmail = empEmail;
    }

    public String getEmpEmpId() {
        return empEmpId;
    }

    public void setEmpEmpId(String empEmpId) {
        this.empEmpId = empEmpId;
    }

    public boolean isWished() {
        return isWished;
    }

    public void setWished(boolean wished) {
        isWished = wished;
    }

    public Integer getCompletedYears() {
        return completedYears;
    }

    public void setCompletedYears(Integer completedYears) {
        this.completedYears = completedYears;
    }
}
