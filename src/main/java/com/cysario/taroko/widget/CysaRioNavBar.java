/*
 * Custom title bar that inflates its layout into itself, looks up the child views once in the
 * constructor, and offers setters for the title, subtitle, back, right, second-right, share and
 * title buttons and a message-count badge. Every setter dereferences a cached view, so the lookups
 * in the constructor must run first. mStrTitle mirrors the title text so getTitle can return it as
 * a String.
 */
package com.cysario.taroko.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletia.taroko.R;

public class CysaRioNavBar extends RelativeLayout {
    public RelativeLayout mNavBar;
    RelativeLayout mLeftButton;
    TextView mTitleText;
    RelativeLayout mRightButton;
    RelativeLayout mRightButton1;
    RelativeLayout mTitleButton;
    RelativeLayout mShareButton;
    ImageView mRightIcon;
    ImageView mRightIcon1;
    ImageView mLeftIcon;
    TextView mSubTitleText;
    TextView mRightText;
    TextView mRightText1;
    View mSubTitleIcon;
    TextView tvMsgNum;

    /**
     * Only changeColorWithCardLevel applies this value; setNavBarColor paints the view directly
     * without updating it, so getBackGroundColor still returns white afterwards.
     */
    int mBackGroundColor = Color.WHITE;
    private String mStrTitle = "";

    Context mContext;

    public CysaRioNavBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the inflated children descendants of the bar, which is why
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.cysario_nav_bar, this, true);

        mNavBar = (RelativeLayout) findViewById(R.id.rlayout_nav_bar);
        mLeftButton = (RelativeLayout) findViewById(R.id.rlayout_btn_left);
        mTitleButton = (RelativeLayout) findViewById(R.id.rlayout_title);
        mShareButton = (RelativeLayout) findViewById(R.id.rlayout_btn_share);
        mTitleText = (TextView) findViewById(R.id.txt_main_title);
        mSubTitleText = (TextView) findViewById(R.id.txt_sub_title);
        mSubTitleIcon = findViewById(R.id.icon_sub_title);
        mRightButton = (RelativeLayout) findViewById(R.id.rlayout_btn_right);
        mRightButton1 = (RelativeLayout) findViewById(R.id.rlayout_btn_right1);
        mRightIcon = (ImageView) findViewById(R.id.right_btn);
        mRightIcon1 = (ImageView) findViewById(R.id.right_btn1);
        mLeftIcon = (ImageView) findViewById(R.id.btn_left);
        mRightText =  (TextView) findViewById(R.id.right_text_btn);
        mRightText1 =  (TextView) findViewById(R.id.right_text_btn1);
        tvMsgNum = findViewById(R.id.tvMsgNum);
        mContext = context;
        changeColorWithCardLevel();
    }

    public int getBackGroundColor(){
        return mBackGroundColor;
    }

    public void changeColorWithCardLevel(){
        mNavBar.setBackgroundColor(mBackGroundColor);
    }
    /**
     * Zero or negative counts hide the badge entirely; a count of 3 shows the text "3".
     */
    public void setMsgNum(int count){
        if(count > 0){
            tvMsgNum.setVisibility(VISIBLE);
            tvMsgNum.setText(String.valueOf(count));
        }else{
            tvMsgNum.setVisibility(GONE);
        }
    }
    public void setNavBarColor(int color){
        mNavBar.setBackgroundColor(color);
    }

    /**
     * text must not be null, since toString is called on it.
     */
    public void setTitle(CharSequence text){
        mTitleText.setText(text);
        mStrTitle = text.toString();
    }

    public String getTitle(){
        return mStrTitle;
    }

    public void setTitle(int strId){
        mTitleText.setText(strId);
        // Reads the text back from the view so mStrTitle holds the resolved string rather than the
        // resource id.
        mStrTitle = mTitleText.getText().toString();
    }

    public void setSubTitle(CharSequence text){ mSubTitleText.setText(text);}

    public void setSubTitle(int strId){ mSubTitleText.setText(strId);}

    /**
     * Hiding builds fresh layout params that keep only the old width and height, centre the title
     * horizontally and add a 12dp top margin; on a density of 2.0 that margin is 24px. Showing
     * again does not restore the earlier params, and INVISIBLE keeps the subtitle's space
     * reserved.
     */
    public void setSubTitleVisible(boolean bVisible) {
        if (bVisible == false){

            int nMarginTitle = 12;
            float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nMarginTitle, mContext.getResources().getDisplayMetrics());

            int nOldWidth   = mTitleText.getLayoutParams().width;
            int nOldHeight  = mTitleText.getLayoutParams().height;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(nOldWidth, nOldHeight);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0,(int)scale,0,0);
            mTitleText.setLayoutParams(layoutParams);

        }
        mSubTitleText.setVisibility(bVisible?VISIBLE:INVISIBLE);
        mSubTitleIcon.setVisibility(bVisible?VISIBLE:INVISIBLE);
    }

    public void setBackBtnVisible(boolean bVisible){
        mLeftButton.setVisibility(bVisible?VISIBLE:INVISIBLE);
    }

    public void setBackBtnIcon(int iconId)
    {
        // The back icon is applied as a background, while the right icons below use
        // setImageResource.
        mLeftIcon.setBackgroundResource(iconId);
    }

    public void setBackBtnListener(View.OnClickListener listener){
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightBtnIcon(int iconId)
    {
        mRightIcon.setImageResource(iconId);
    }


    public void setRightIconVisible(boolean b){
        mRightButton.setVisibility(b?VISIBLE:INVISIBLE);
        mRightIcon.setVisibility(b?VISIBLE:INVISIBLE);
    }

    /**
     * true shows both the container and the icon; false only sets the icon GONE and leaves the
     * container's visibility as it was.
     */
    public void setRightIconGone(boolean b){
        if(b){
            mRightButton.setVisibility(VISIBLE);
        }
        mRightIcon.setVisibility(b?VISIBLE:GONE);
    }

    public void setRightBtnListener(View.OnClickListener listener){
        mRightButton.setOnClickListener(listener);
    }

    public void setRightIcon1(int iconId)
    {
        mRightIcon1.setImageResource(iconId);
    }

    public void setRightIcon1Color(int color)
    {
        mRightIcon1.setColorFilter(color);
    }

    /**
     * Toggles only the container, so the icon and text inside keep their own visibility.
     */
    public void setRightBtn1Visible(boolean bVisible) { mRightButton1.setVisibility(bVisible?VISIBLE:INVISIBLE); }

    public void setRightBtn1Listener(View.OnClickListener listener){
        mRightButton1.setOnClickListener(listener);
    }

    /**
     * This and setRightIcon1Visible share the container mRightButton1, so hiding either one hides
     * both the text and the icon.
     */
    public void setRightText1Visible(boolean bVisible) {
        mRightButton1.setVisibility(bVisible?VISIBLE:INVISIBLE);
        mRightText1.setVisibility(bVisible?VISIBLE:INVISIBLE);
    }

    public void setRightIcon1Visible(boolean bVisible) {
        mRightButton1.setVisibility(bVisible?VISIBLE:INVISIBLE);
        mRightIcon1.setVisibility(bVisible?VISIBLE:INVISIBLE);
    }

    public void setRightText1Name(String strName) { mRightText1.setText(strName); }
    public void setRightTextName(String strName) { mRightText.setText(strName); }

    /**
     * The text collapses with GONE while the container only turns INVISIBLE, so the button's area
     * still takes space when hidden.
     */
    public void setRightTextVisible(boolean bVisible){
        mRightButton.setVisibility(bVisible?VISIBLE:INVISIBLE);
        mRightText.setVisibility(bVisible?VISIBLE:GONE);
    }

    public void setRightButtonVisibility(boolean visibility) {
        mRightButton.setVisibility(visibility?VISIBLE:INVISIBLE);
    }

    public void setShareBtnVisible(boolean bVisible) { mShareButton.setVisibility(bVisible?VISIBLE:INVISIBLE);}

    public void setShareBtnListener(View.OnClickListener listener){
        mShareButton.setOnClickListener(listener);
    }

    public void setShareBtnIcon(int iconId)
    {
        // Sets the drawable as the share container's background rather than on an inner image
        // view.
        mShareButton.setBackgroundResource(iconId);
    }

    public void setTitleBtnListener(View.OnClickListener listener){
        mTitleButton.setOnClickListener(listener);
    }
}
