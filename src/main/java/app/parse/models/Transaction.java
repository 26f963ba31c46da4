package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * A wallet entry of "author": tokens exchanged for credits ("type" exchange) or a PayPal
 * withdrawal ("type" withdraw), with "credits", "tokens", "paypal" and "completed".
 */
@ParseClassName("Transaction")
public class Transaction extends ParseObject {

    public Transaction() {
        // "_Automatic" takes the class name from the annotation, here "Transaction".
        super("_Automatic");
    }
}
