/*
 * Holds a user's profile as Gson decodes it from a server JSON response, keyed by the
 * @SerializedName names. The nested objects start as empty instances: employer, card, card image,
 * address and the two award lists. Their getters therefore return non-null values unless the JSON
 * sends an explicit null for them. The same object also carries response-level values, such as an
 * error text, a success message and a flag saying whether terms must be accepted.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import com.welneLia.entity.rewards.RewardBadges;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDetails implements Serializable {

    @SerializedName("error")
    private String error = "";
    @SerializedName("id")
    private String userId = "";
    @SerializedName("role")
    private String role = "";
    @SerializedName("email")
    private String emailId = "";
    @SerializedName("authentication_token")
    private String authToken = "";
    @SerializedName("age")
    private int age = 0;
    /**
     * Holds the number without its dialling prefix; the prefix is read separately into phoneCode.
     */
    @SerializedName("phone_without_country_code")
    private String phoneNo = "";
    @SerializedName("phone_code")
    private String phoneCode = "";
    /**
     * Despite its field name, this holds the "corporate_name" value, so getName returns the
     * employer's name. The person's full name is in userName.
     */
    @SerializedName("corporate_name")
    private String name = "";
    @SerializedName("employeeID")
    private String employeeID = "";
    /**
     * Has no initializer, so it stays null when the key is absent. It is separate from the id held
     * inside card.
     */
    @SerializedName("card_id")
    private String CardId;
    @SerializedName("full_name")
    private String userName = "";
    @SerializedName("gender")
    private String gender = "";
    @SerializedName("is_manager")
    private Boolean isManager;
    @SerializedName("corporate_id")
    private String corporate_id = "";
    @SerializedName("birthday")
    private String birthday = "";
    @SerializedName("anniversary")
    private String anniversary = "";
    @SerializedName("corporate")
    private Corporate corporate = new Corporate();
    @SerializedName("card")
    private Card card = new Card();
    @SerializedName("card_image")
    private CardImage cardImage = new CardImage();
    @SerializedName("image")
    private String userImage = "";
    @SerializedName("manager_name")
    private String managerName = "";
    @SerializedName("designation")
    private String designation = "";
    @SerializedName("personal_email")
    private String personalEmail = "";
    @SerializedName("hobbies")
    private String hobbies = "";
    @SerializedName("non_monetary_awards")
    private ArrayList<RewardBadges> personalAchievementsArrayList = new ArrayList<>();
    @SerializedName("monetary_awards")
    private ArrayList<RewardBadges> monetaryAwardList = new ArrayList<>();
    @SerializedName("address")
    private UserAddress userAddress = new UserAddress();
    @SerializedName("info_success")
    private String infoSuccess = "";

    @SerializedName("required")
    private Boolean requiredToAcceptTNC = false;


    public String getInfoSuccess() {
        return infoSuccess;
    }

    public Boolean getRequiredToAcceptTNC() {
        return requiredToAcceptTNC;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getEmployeeID.
     */
    public String getemployeeID() {
        return employeeID;
    }

    public String getRole() {
        return role;
    }

    public String getCorporate_id() {
        return corporate_id;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getAge() {
        return age;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCardId() {
        return CardId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGender() {
        return gender;
    }

    public String getEmailId() {
        return emailId;
    }

    public Corporate getCorporate() {
        return corporate;
    }

    public Card getCard() {
        return card;
    }

    public CardImage getCardImage() {
        return cardImage;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public void setAnniversary(String anniversary) {
        this.anniversary = anniversary;
    }

    public void setCorporate_id(String corporate_id) {
        this.corporate_id = corporate_id;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public String getDesignation() {
        return designation;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public ArrayList<RewardBadges> getMonetaryAwardList() {
        return monetaryAwardList;
    }

    /**
     * Returns the boxed field unchanged. It is null when "is_manager" was absent and setManager
     * was never called, and unboxing it in a condition then throws NullPointerException.
     */
    public Boolean isManager() {
        return isManager;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public ArrayList<RewardBadges> getPersonalAchievementsArrayList() {
        return personalAchievementsArrayList;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getUserImage() {
        return userImage;
    }

    /**
     * A non-static inner class: each instance holds a reference to its enclosing UserDetails, so
     * Java serialization of a Corporate also writes that UserDetails. It carries the employer's
     * name, the logo and the logo used in the action bar.
     */
    public class Corporate implements Serializable {
        @SerializedName("name")
        private String corporate_name = "";
        @SerializedName("logo")
        private String corporate_logo = "";
        @SerializedName("action_bar_logo")
        private String actionBarLogo = "";


        public String getCorporateName() {
            return corporate_name;
        }

        public String getCorporate_logo() {
            return corporate_logo;
        }

        public String getActionBarLogo() {
            return actionBarLogo;
        }
    }

    public class Card implements Serializable {

        @SerializedName("id")
        private String card_id = "";
        @SerializedName("expiry")
        private String cardExpiryDate = "";

        /**
         * Returns the same value as getCardId: the "id" key of the card object.
         */
        public String getCard() {
            return card_id;
        }

        public String getCardId() {
            return card_id;
        }

        public String getCardExpiryDate() {
            return cardExpiryDate;
        }
    }

    /**
     * Wraps the single "card_image_path" string, which defaults to "" when the key is absent.
     */
    public class CardImage implements Serializable {
        @SerializedName("card_image_path")
        private String card_image_path = "";

        public String getCard_image_path() {
            return card_image_path;
        }
    }
}
