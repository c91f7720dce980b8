/*
 * Holds one news item's detail: text fields, a thumb list of strings and three int counters. Only
 * is_vote and votes have setters, so they are the two values a caller can change in place after
 * the object is filled; everything else is read-only.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 资讯详情
 */
public class IndexNewsDetEntity {

    private String title;
    private String introduce;
    private String share_url;
    private String content;
    private String copyform;
    private String create_time;
    /**
     * May be null as well as empty; nothing here substitutes a default.
     */
    private List<String> thumb;
    private int is_vote;
    private int votes;
    private int hits;

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getContent() {
        return content;
    }

    public String getCopyform() {
        return copyform;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getHits() {
        return hits;
    }
}
