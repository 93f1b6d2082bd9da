/*
 * Fixed password-grant request fields, with no getters or setters.
 */
package com.qualavia.healthcard.modulevideo.entity;

public class RequestToken {
    String grant_type = "password";
    String request_name = "21232f297a57a5a743894a0e4a801fc3";
    String request_pwd = "YOUR_REQUEST_PWD";
}
