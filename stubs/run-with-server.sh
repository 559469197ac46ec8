#!/usr/bin/env bash
# Runs a command with the stand-in server (stubs/server.py) up on 127.0.0.1:18089, then stops the
# server and exits with the command's status.
cd "$(dirname "$0")/.."
python3 stubs/server.py > /dev/null &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do
    (exec 3<> /dev/tcp/127.0.0.1/18089) 2> /dev/null && break
    sleep 0.1
done
"$@"
