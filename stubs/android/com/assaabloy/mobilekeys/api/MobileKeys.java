package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.domain.AuthenticationInfo;

import java.util.List;

/**
 * Stand-in for the mobile-keys SDK's key service, written from its callers in this project.
 */
public interface MobileKeys {
    EndpointInfo getEndpointInfo() throws MobileKeysException;

    List<MobileKey> listLorvoTor();

    AuthenticationInfo getLastAuthenticationInfo();
}
