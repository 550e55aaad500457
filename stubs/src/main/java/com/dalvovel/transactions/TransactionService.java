// Stand-in of the platform: runs the callback; nothing is persisted, so there is nothing to roll back.
package com.dalvovel.transactions;

import org.springframework.stereotype.Component;
import org.springframework.transaction.support.SimpleTransactionStatus;
import org.springframework.transaction.support.TransactionCallback;

@Component
public class TransactionService {

	public <T> T doInTransaction(TransactionCallback<T> callback) {
		return callback.doInTransaction(new SimpleTransactionStatus());
	}
}
