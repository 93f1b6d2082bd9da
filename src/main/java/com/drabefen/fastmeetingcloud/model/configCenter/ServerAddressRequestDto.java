package com.drabefen.fastmeetingcloud.model.configCenter;

/**
 * The JSON body of asking the config centre for the meeting server's address (sent as it is).
 */
public class ServerAddressRequestDto {
}
