package com.cysario.taroko.message.model;

import com.google.gson.annotations.SerializedName;
import com.ixletia.taroko.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of MessageCollection's messagesList. sendTime reads "yyyyMMdd HHmmss Z" and isRead is
 * the text "True" or "False". The fields without @SerializedName are screen state only.
 */
public class E7Message {

    @SerializedName("id")
    private int id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("content")
    private String content;
    @SerializedName("sendTime")
    private String sendTime;
    /**
     * Public so that Kotlin's msg.isRead reads this text and not the Boolean of isRead().
     */
    @SerializedName("isRead")
    public String isRead;
    @SerializedName("isInApp")
    private boolean isInApp;
    @SerializedName("pokeballList")
    private List<PokeBallList> pokeballList = new ArrayList<>();

    /**
     * 0 = a UTK (SOAP) message wrapped by MessageActivity, 1 = a MessageCollection message.
     */
    private transient int messageSource;
    private transient boolean select;
    private transient int position;
    private transient long messageGetTime;
    /**
     * Never null: collection messages get an empty one that carries their id as messageID.
     */
    private transient Message UTKMessage = new Message();

    public E7Message() {
    }

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * Only the exact text "True" counts as read.
     */
    public boolean isRead() {
        return "True".equals(isRead);
    }

    public boolean IsInApp() {
        return isInApp;
    }

    public List<PokeBallList> getPokeballList() {
        return pokeballList;
    }

    public void setPokeballList(List<PokeBallList> pokeballList) {
        this.pokeballList = pokeballList;
    }

    public int getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(int messageSource) {
        this.messageSource = messageSource;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getMessageGetTime() {
        return messageGetTime;
    }

    public void setMessageGetTime(long messageGetTime) {
        this.messageGetTime = messageGetTime;
    }

    public Message getUTKMessage() {
        return UTKMessage;
    }

    public void setUTKMessage(Message UTKMessage) {
        this.UTKMessage = UTKMessage;
    }
}
