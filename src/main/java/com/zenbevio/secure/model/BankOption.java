package com.zenbevio.secure.model;

/** An entry of the card option list: a label and the page it opens. */
public class BankOption {
    public String name;
    public String url;
}
