package com.drabefen.manager.model;

/**
 * One video in the meeting: a user's media (camera) channel, its place in the video list, and
 * whether it is full screen and received. Two infos are equal when user and media are.
 */
public class VideoInfo {

    public long userId;
    public byte mediaId;
    public int position;
    public boolean isLocalUser;
    public boolean isFullScreen;
    public boolean isReceiveVideo = true;
    private BaseUser user;

    public long getUserId() {
        return userId;
    }

    public byte getMediaId() {
        return mediaId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLocalUser() {
        return isLocalUser;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isReceiveVideo() {
        return isReceiveVideo;
    }

    public BaseUser getVideoUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    /** A new info with this one's values. */
    public VideoInfo copyTo() {
        return copyTo(new VideoInfo());
    }

    /** Copies this one's values into the target and returns it. */
    public VideoInfo copyTo(VideoInfo target) {
        target.userId = userId;
        target.mediaId = mediaId;
        target.position = position;
        target.isLocalUser = isLocalUser;
        target.isFullScreen = isFullScreen;
        target.isReceiveVideo = isReceiveVideo;
        target.user = user;
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoInfo)) {
            return false;
        }
        VideoInfo other = (VideoInfo) o;
        return userId == other.userId && mediaId == other.mediaId;
    }

    @Override
    public int hashCode() {
        return (int) (userId * 31 + mediaId);
    }

    @Override
    public String toString() {
        return "VideoInfo{userId=" + userId + ", mediaId=" + mediaId + ", position=" + position
                + ", local=" + isLocalUser + ", fullScreen=" + isFullScreen + ", receive=" + isReceiveVideo + "}";
    }
}
