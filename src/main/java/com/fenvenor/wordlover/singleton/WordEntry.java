/*
 * Plain holder for one word; WordLibrary sets id to its parse index.
 */
package com.fenvenor.wordlover.singleton;

// word object
public class WordEntry 
{
    public String label;
    public String detail;
    public String phonetic;
    public int    id;
}
