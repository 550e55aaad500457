// Stand-in of the platform: a TransactionOperation to extend.
package com.dalvovel.resource;

public abstract class TransactionAdapter implements TransactionOperation {
}
