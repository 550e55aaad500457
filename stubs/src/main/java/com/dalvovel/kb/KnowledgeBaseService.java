// Stand-in of the platform: the knowledge base module's service (nothing calls a member).
package com.dalvovel.kb;

import org.springframework.stereotype.Component;

@Component
public class KnowledgeBaseService {
}
