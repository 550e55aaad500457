// Stand-in of the platform: work to join to a resource change (nothing is persisted, so none is run).
package com.dalvovel.resource;

public interface TransactionOperation {
}
