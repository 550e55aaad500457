// Stand-in of the platform: the message module's service (nothing calls a member).
package com.dalvovel.message;

import org.springframework.stereotype.Component;

@Component
public class MessageResourceService {
}
