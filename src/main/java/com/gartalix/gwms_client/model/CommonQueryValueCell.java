/*
 * Holder for one displayed cell in a query result: the text, its text color and a gravity value.
 */
package com.gartalix.gwms_client.model;

public class CommonQueryValueCell
{
    private CharSequence mValue;
    private int mTextColor;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int mGravity;

    public CharSequence getValue()
    {
        return mValue;
    }

    /**
     * Accepts only a String, while the getter and constructors use CharSequence, so styled text
     * can be set only through a constructor.
     */
    public void setValue(String value)
    {
        this.mValue = value;
    }

    public int getTextColor()
    {
        return mTextColor;
    }

    public int getGravity()
    {
        return mGravity;
    }

    public CommonQueryValueCell(CharSequence value, int textColor)
    {
        mValue = value;
        mTextColor = textColor;
    }

    public CommonQueryValueCell(CharSequence value, int textColor, int gravity)
    {
        mValue = value;
        mTextColor = textColor;
        mGravity = gravity;
    }
}
