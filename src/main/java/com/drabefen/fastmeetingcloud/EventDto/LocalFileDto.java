package com.drabefen.fastmeetingcloud.EventDto;

/**
 * A local picture to share (event 103) (its size in pixels is not needed to share it).
 */
public class LocalFileDto extends BaseDto {

    private final String path;

    public LocalFileDto(int type, String path, int width, int height) {
        super(type);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
