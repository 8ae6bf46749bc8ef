package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 验证码校验结果; msg "TRUE" means the code was right.
 */
public class CheckRandCodeAnsyn implements Serializable {
    /**
     * Kept as text, not a boolean, because the answer is the word "TRUE".
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
