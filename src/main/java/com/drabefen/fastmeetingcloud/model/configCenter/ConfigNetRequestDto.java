package com.drabefen.fastmeetingcloud.model.configCenter;

/**
 * The JSON body of asking the config centre for the network features (sent as it is).
 */
public class ConfigNetRequestDto {
}
