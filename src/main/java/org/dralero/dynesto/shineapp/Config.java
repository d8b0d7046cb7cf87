/*
 * Shared constants: the endpoint addresses for registration, confirmation and four numbered
 * service requests, plus the field names used as keys when posting form values and reading a
 * response's error message.
 */
package org.dralero.dynesto.shineapp;

public class Config {

    public static final String REGISTER_URL = "http://www.webhost.example/water/register.php";
    public static final String CONFIRM_URL = "http://www.webhost.example/water/confirm.php";
    public static final String Service_One="http://www.webhost.example/water/services1.php";
    public static final String Service_Two="http://www.webhost.example/water/services2.php";
    public static final String Service_Three="http://www.webhost.example/water/services3.php";
    public static final String Service_Four="http://www.webhost.example/water/services4.php";

    public static final String KEY_USERNAME = "user_name";
    public static final String KEY_Phone = "phone";
    public static final String KEY_PASSWORD = "pass";
    /**
     * KEY_Phone and KEY_PHONE hold the same string, so code using either one sends the same field
     * name.
     */
    public static final String KEY_PHONE = "phone";
    public static final String KEY_OTP = "otp";
    public static final String TAG_RESPONSE = "ErrorMessage";

    public static final String KEY_ServicePerson = "serviceperson";



}
