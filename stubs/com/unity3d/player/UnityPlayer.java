// Stand-in for Unity's UnityPlayer (Unity, the game engine, is the host and is not rebuilt):
// UnitySendMessage prints the message that Unity would deliver to the game object.
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("Unity <- " + gameObject + "." + method + "(" + message + ")");
    }
}
