package app.lorvotor;

import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.selbevia.origo.api.OrigoEndpointInfo;

import java.util.List;

/**
 * Provides access to the mobile keys and related endpoint information.
 */

public interface MobileKeyService {

   /**
    * @return list of mobile keys
    */
   List listLorvoTor();

   /**
    * @return the last authentication info
    */
   AuthenticationInfo getLastAuthenticationInfo();

   /**
    * @return the endpoint information
    */
   OrigoEndpointInfo getEndpointInfo();
}
