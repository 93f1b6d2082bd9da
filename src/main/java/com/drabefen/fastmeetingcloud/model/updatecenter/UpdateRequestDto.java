package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * The JSON body of an update check: the client and its version.
 */
public class UpdateRequestDto {

    final String productId;
    final String version;
    final String platform;

    UpdateRequestDto(String productId, String version, String platform) {
        this.productId = productId;
        this.version = version;
        this.platform = platform;
    }
}
