package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.SignIn;
import com.melverex.professional.model.entities.User;

public class SignInEvent
{
    private boolean isStatus;
    private SignIn signIn;

    public SignInEvent()
    {
    }

    public SignInEvent(boolean isStatus)
    {
        this.isStatus = isStatus;
    }

    public SignInEvent(boolean isStatus, SignIn signIn)
    {
        this.isStatus = isStatus;
        this.signIn = signIn;
    }

    public SignIn getSignIn()
    {
        return this.signIn;
    }

    public boolean isStatus()
    {
        return this.isStatus;
    }

    public void setSignIn(User user)
    {
        this.signIn = this.signIn;
    }

    public void setStatus(boolean isStatus)
    {
        this.isStatus = isStatus;
    }
}
