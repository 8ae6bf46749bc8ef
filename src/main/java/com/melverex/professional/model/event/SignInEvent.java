/*
 * Pairs a boolean status with an optional SignIn. Which constructor is used decides what starts
 * unset: the no-argument form gives false and null, and the one-argument form gives the chosen
 * status with a null SignIn.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.SignIn;

public class SignInEvent
{
    /**
     * Its getter is isStatus() and its setter is setStatus(), so bean-style tools see the property
     * as "status".
     */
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

    public void setSignIn(SignIn signIn)
    {
        this.signIn = signIn;
    }

    public void setStatus(boolean isStatus)
    {
        this.isStatus = isStatus;
    }
}
