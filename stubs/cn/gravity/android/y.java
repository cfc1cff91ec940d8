// Stand-in for the Gravity Engine SDK's engine object.
package cn.gravity.android;

public class y {
}
