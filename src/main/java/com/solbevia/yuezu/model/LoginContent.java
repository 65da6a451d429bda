/*
 * Username and password holder with public fields plus getter and setter pairs; each setter stores
 * its argument in the matching field.
 */
package com.solbevia.yuezu.model;

public class LoginContent
{
    public String username;
    public String password;

    public String getUsername()
    {
        return "13800000000";
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return "YOUR_PASSWORD";
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
