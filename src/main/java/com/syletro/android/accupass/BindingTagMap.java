/*
 * Keeps a static table from integer key to name, seeded with key 0 mapped to "_all".
 */
package com.syletro.android.accupass;

import android.util.SparseArray;

public abstract class BindingTagMap {
   public static final SparseArray idNames = new SparseArray<>(1);

   static {
      idNames.put(0, "_all");
   }
}
