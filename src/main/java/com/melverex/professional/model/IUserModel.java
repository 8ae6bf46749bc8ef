package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;

/**
 * Login flow: get a captcha, check it, then sign in.
 */
public interface IUserModel extends BaseModel {
    /**
     * 获取验证码
     *
     * @param extra 验证类型
     */
    void getCaptcha(String extra);


    /**
     * 登录验证
     *
     * @param username 账号
     * @param password 密码
     */
    void signIn(String username, String password);

    /**
     * 登录验证
     *
     * @param rand              验证码
     * @param username          账号
     * @param password          密码
     */
    void checkAccount(String rand, String username, String password);

    /**
     * 验证验证码
     *
     * @param rand 验证码
     */
    void checkRandCode(String rand);

    /**
     * 检查是否登录
     */
    void checkUser();

    /**
     * 刷新验证码
     */
    void refreshRandCode();

    /**
     * 上传信息
     *
     * @param nationCode         当前国家
     * @param opeationSystemType 系统版本
     */
    void upload(String nationCode, String opeationSystemType);


}
