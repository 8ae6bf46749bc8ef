/*
 * Contract for checking an account, uploading credentials, and refreshing or checking the rand
 * code.
 */
package com.melverex.professional.model;

public interface ILoginModel {

    void checkAccount(String username,String password,String randCode);

    void upload(String num,String password);

    void refreshRandCode();

    void checkRandCode(String randCode);
}
