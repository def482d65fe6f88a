// Stand-in for the Umeng update SDK: the found update's details (the stand-in never finds one).
package com.umeng.update;

public class UpdateResponse {
}
