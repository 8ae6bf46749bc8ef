/*
 * Wraps the User returned by sign-in; the user is null until set.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class SignIn implements Serializable {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
